/*
 * Shows drawable resources by id as 150 by 150 pixel thumbnails, one per row.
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

public class ResourceImageAdapter extends BaseAdapter {

	Context context;
    int imageIds[];

	static class ViewHolder {
		ImageView imageView;
	}

    public ResourceImageAdapter(Context context, int[] imageIds) {

		this.context         = context;
		this.imageIds        = imageIds;

	}

	@Override
	public int getCount() {
		return imageIds.length;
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
        rowView = inflater.inflate(R.layout.border_list_item, parent, false);
        final ViewHolder holder = new ViewHolder();
        holder.imageView = (ImageView) rowView.findViewById(R.id.iv_effects_img);
        // Scales to exactly 150 by 150 regardless of aspect ratio, without filtering. A 300 by 200
        // drawable is halved in width and shrunk by a quarter in height.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(),imageIds[index]),150,150,false);
        holder.imageView.setImageBitmap(scaledBitmap);
		return rowView;

	}
}
