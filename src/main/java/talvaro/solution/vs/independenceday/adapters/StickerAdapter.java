/*
 * Grid adapter for sticker files under a folder taken from StickersActivity's static fields. It
 * defines StickerViewHolder, which the celebrity, frame and idea adapters also use.
 */
package talvaro.solution.vs.independenceday.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import talvaro.solution.vs.independenceday.R;
import talvaro.solution.vs.independenceday.StickersActivity;

public class StickerAdapter extends BaseAdapter {

	Context context;
    String names[];
    /**
     * Built once, at construction; a folder change requires a new adapter.
     */
    String path = StickersActivity.stickerBasePath+StickersActivity.stickerFolderName+"/";

	/**
	 * Package-visible so the other adapters can create it. It is never stored as a view tag, so it
	 * lives only for a single getView call.
	 */
	static class StickerViewHolder {
		ImageView imageView;
        LinearLayout layout;
	}

    public StickerAdapter(Context context, String[] names) {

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
        final StickerViewHolder holder = new StickerViewHolder();

        holder.imageView = (ImageView) rowView.findViewById(R.id.iv_effects_img);
        holder.layout = (LinearLayout) rowView.findViewById(R.id.ll_main);
        // A missing or undecodable file gives a null bitmap and an empty cell.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(path+names[index]));

		return rowView;

	}
}
