/*
 * Lists color strings and paints each row's image background with the parsed color. setColors
 * replaces the adapter's own list and triggers a redraw. getView reuses recycled views through a
 * ColorViewHolder stored as the view's tag.
 */
package talvaro.solution.vs.independenceday.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import talvaro.solution.vs.independenceday.R;

public final class ColorAdapter extends BaseAdapter {
    private String tag = getClass().getSimpleName();

    private Activity activity;
    /**
     * The adapter's own copy; setColors copies entries in, so later edits to the caller's list do
     * not reach the adapter.
     */
    private ArrayList<String> colors = new ArrayList<>();
    private LayoutInflater inflater;

    public ColorAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to size minus 1.
     */
    public String getColorAt(int position){
        return colors.get(position);
    }

    public void setColors(ArrayList<String> colors){

        // clear runs before addAll, so a null argument empties the list; the resulting exception
        // is swallowed and the redraw still happens.
        try {
            this.colors.clear();
            this.colors.addAll(colors);
        }catch (Exception e){

        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int i) {
        return getColorAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        ColorViewHolder holder;
        // Only freshly inflated views get a holder; recycled views already carry one in their tag,
        // set in this branch.
        if (v==null){
            v = inflater.inflate(R.layout.color_item,null);
            holder = new ColorViewHolder();
            holder.colorView = (ImageView) v.findViewById(R.id.iv_color);
            v.setTag(holder);
        } else {
            holder = (ColorViewHolder) v.getTag();
        }
        try {
            // An unparseable string throws, and the exception is caught, so the background keeps
            // its old value. On a recycled view, that value is the previous row's color.
            holder.colorView.setBackgroundColor(Color.parseColor(colors.get(position)));
        }catch (Exception e){
        }
        return v;
    }

    public class ColorViewHolder{
        ImageView colorView;
    }
}
