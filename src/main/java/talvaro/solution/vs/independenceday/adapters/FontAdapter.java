/*
 * Lists asset font paths and shows each as the sample "Aa" set in that font. setFontPaths replaces
 * the adapter's own list and triggers a redraw. getView loads the typeface from the app's assets
 * and reuses recycled views through a FontViewHolder kept as the view's tag.
 */
package talvaro.solution.vs.independenceday.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import talvaro.solution.vs.independenceday.R;

public final class FontAdapter extends BaseAdapter {
    private String tag = getClass().getSimpleName();

    private Activity activity;
    /**
     * The adapter's own copy; setFontPaths copies entries in, so the caller's list can change
     * without affecting the adapter.
     */
    private ArrayList<String> fontPaths = new ArrayList<>();
    private LayoutInflater inflater;

    public FontAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getFontPath(int position){
        return fontPaths.get(position);
    }

    public void setFontPaths(ArrayList<String> fontPaths){

        // clear runs first, so a null argument leaves the list empty; the exception from addAll is
        // swallowed and the redraw still happens.
        try {
            this.fontPaths.clear();
            this.fontPaths.addAll(fontPaths);
        }catch (Exception e){

        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return this.fontPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return getFontPath(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        FontViewHolder holder;
        if (v==null){
            // Inflating without a parent means layout parameters on the root of the item XML are
            // not applied.
            v = inflater.inflate(R.layout.text_item,null);
            holder = new FontViewHolder();
            holder.textView = (TextView) v.findViewById(R.id.txt_font_style);
            v.setTag(holder);
        } else {
            holder = (FontViewHolder) v.getTag();
        }
        try {
            holder.textView.setText("Aa");
            // A new Typeface is loaded from assets every time a row is bound, with no caching. A
            // missing asset throws and is caught, leaving "Aa" in the view's current font, which
            // on a recycled view is the previous row's font.
            holder.textView.setTypeface(Typeface.createFromAsset(activity.getAssets(),fontPaths.get(position)));
        }catch (Exception e){
        }
        return v;
    }

    public class FontViewHolder{
        TextView textView;
    }
}
