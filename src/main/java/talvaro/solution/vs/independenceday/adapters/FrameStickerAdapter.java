/*
 * Grid adapter for frame sticker files under a folder taken from FrameStickerActivity's static
 * fields. It falls back to the app logo when a file cannot be decoded, and uses StickerAdapter's
 * holder type.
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
import android.widget.LinearLayout;

import talvaro.solution.vs.independenceday.FrameStickerActivity;
import talvaro.solution.vs.independenceday.R;

public class FrameStickerAdapter extends BaseAdapter {

	Context context;
    String names[];
    /**
     * Fixed when the adapter is constructed; later changes to FrameStickerActivity's fields do not
     * affect this instance.
     */
    String path = FrameStickerActivity.stickerBasePath+FrameStickerActivity.stickerFolderName+"/";

    public FrameStickerAdapter(Context context, String[] names) {

		this.context         = context;
        this.names = names;

	}

	@Override
	public int getCount() {
		return names.length;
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
	public View getView(final int index, View convertView, ViewGroup parent) {

		View rowView;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates a new row on each call; convertView is not reused.
        rowView = inflater.inflate(R.layout.grid_category_items, parent, false);
        final StickerAdapter.StickerViewHolder holder = new StickerAdapter.StickerViewHolder();

        holder.imageView = (ImageView) rowView.findViewById(R.id.iv_effects_img);
        holder.layout = (LinearLayout) rowView.findViewById(R.id.ll_main);

        Bitmap bitmap = BitmapFactory.decodeFile(path+names[index]);
        // Any file that is missing or not decodable shows R.drawable.logo instead of an empty
        // cell.
        if(bitmap==null){
            bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.logo);
        }
        holder.imageView.setImageBitmap(bitmap);

		return rowView;

	}
}
