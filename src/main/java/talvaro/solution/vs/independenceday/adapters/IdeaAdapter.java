/*
 * Grid adapter that shows drawable resources by id, one per cell, using StickerAdapter's holder
 * type.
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
import talvaro.solution.vs.independenceday.idea.Idea_Activity;

public class IdeaAdapter extends BaseAdapter {

	Context context;
    int imageIds[];
    String path = Idea_Activity.ideaBasePath+Idea_Activity.ideaSharePath+"/";

	public IdeaAdapter(Context context, int[] imageIds) {

		this.context         = context;
        this.imageIds = imageIds;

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
        rowView = inflater.inflate(R.layout.grid_idea_items, parent, false);
        final StickerAdapter.StickerViewHolder holder = new StickerAdapter.StickerViewHolder();
        holder.imageView = (ImageView) rowView.findViewById(R.id.iv_effects_img);
        holder.layout = (LinearLayout) rowView.findViewById(R.id.ll_main);
        // Decodes the full resource each time the cell is drawn, with no caching between calls.
        holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),imageIds[index]));

		return rowView;

	}
}
