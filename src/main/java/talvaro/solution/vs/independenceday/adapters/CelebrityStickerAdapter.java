/*
 * Grid adapter for sticker image files. Each name is appended to a folder path built from
 * CelebrityStickerActivity's static fields and decoded into the row's image, using
 * StickerAdapter's holder type.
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

import talvaro.solution.vs.independenceday.CelebrityStickerActivity;
import talvaro.solution.vs.independenceday.R;

public class CelebrityStickerAdapter extends BaseAdapter {

	Context context;
    String names[];
    /**
     * Built once, when the adapter is created, so later changes to those static fields do not
     * affect an existing adapter. A root "r/" and folder "f" give "r/f/", and the name "x.png"
     * then resolves to "r/f/x.png".
     */
    String path = CelebrityStickerActivity.celebrityRootPath+CelebrityStickerActivity.celebrityFolderName+"/";

    public CelebrityStickerAdapter(Context context, String[] names) {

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

        // Inflates a new row on each call; convertView is never reused.
        rowView = inflater.inflate(R.layout.grid_category_items, parent, false);
        final StickerAdapter.StickerViewHolder holder = new StickerAdapter.StickerViewHolder();

        holder.imageView = (ImageView) rowView.findViewById(R.id.iv_effects_img);
        holder.layout = (LinearLayout) rowView.findViewById(R.id.ll_main);
        // There is no fallback image: a missing or undecodable file yields a null bitmap and an
        // empty cell.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(path+names[index]));

		return rowView;

	}
}
