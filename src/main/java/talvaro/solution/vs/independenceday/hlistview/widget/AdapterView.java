/*
 * Gives subclasses a typed adapter slot and a single item-click listener; a subclass builds its
 * children from the adapter and reports taps through performItemClick, which forwards the view,
 * position and id unchanged to whoever set the listener.
 */
package talvaro.solution.vs.independenceday.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A view whose children come from an Adapter, and that tells a listener which item was tapped.
 */
public abstract class AdapterView<T extends Adapter> extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Holds at most one listener; a later call to setOnItemClickListener replaces it, and null
     * turns clicks off.
     */
    private OnItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Calls the listener, if there is one, for the item at position. */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
