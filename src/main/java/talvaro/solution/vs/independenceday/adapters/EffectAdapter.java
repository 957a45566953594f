/*
 * Shows a caller-supplied array of ready-made bitmaps, one per row, with no decoding.
 */
package talvaro.solution.vs.independenceday.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import talvaro.solution.vs.independenceday.R;

public class EffectAdapter extends BaseAdapter {

	Context context;
    Bitmap[] bitmaps;

	static class EffectViewHolder {
		ImageView imageView;
	}

    public EffectAdapter(Context context, Bitmap[] bitmaps) {

		this.context         = context;
        // Keeps the caller's array reference, so replacing an element shows up the next time that
        // row is drawn.
        this.bitmaps = bitmaps;

	}

	@Override
	public int getCount() {
		return bitmaps.length;
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		View rowView;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates a new row on each call; convertView is not reused.
        rowView = inflater.inflate(R.layout.effects_list_item, parent, false);
        final EffectViewHolder holder = new EffectViewHolder();
        holder.imageView = (ImageView) rowView.findViewById(R.id.iv_effects_img);
        // A null element leaves that row's image empty.
        holder.imageView.setImageBitmap(bitmaps[index]);

		return rowView;

	}
}
