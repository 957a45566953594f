/*
 * Shows one image per entry of a string array, treating each entry as a file path decoded with
 * BitmapFactory. The row count follows the array length, and both item and id are just the
 * position.
 */
package talvaro.solution.vs.independenceday.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import talvaro.solution.vs.independenceday.R;

public class CategoryAdapter extends BaseAdapter {

	Context context;
    String names[];

	static class CategoryViewHolder {
		ImageView imageView;
	}

    public CategoryAdapter(Context context, String[] names) {

		this.context         = context;
        this.names = names;

	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int index) {
		// Returns the position boxed as an Integer, not the path at that position.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		View rowView;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call because convertView is ignored, so rows are never
        // reused.
        rowView = inflater.inflate(R.layout.category_items, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder();

        holder.imageView = (ImageView) rowView.findViewById(R.id.iv_items);
        // decodeFile gives null for a path it cannot decode, which leaves the ImageView blank.
        Bitmap bitmap = BitmapFactory.decodeFile(names[index]);
        holder.imageView.setImageBitmap(bitmap);

		return rowView;

	}
}
