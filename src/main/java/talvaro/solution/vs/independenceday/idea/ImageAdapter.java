/*
 * Binds the URL list from IdeaList_Activity to grid cells. Each cell loads its image through
 * Glide, with a loading placeholder and the launcher icon on error, and a tap opens
 * FullImage_Activity with the cell index and the category index. The list is kept by reference, so
 * the item count follows its current size.
 */
package talvaro.solution.vs.independenceday.idea;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import talvaro.solution.vs.independenceday.R;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

	private ArrayList<String> imageUrls;
	private View.OnClickListener clickListener = null;
	private Context context;
	/**
	 * Category index passed to FullImage_Activity as "poss"; together with the cell index it picks
	 * the image URL there.
	 */
	int categoryPosition;

	public ImageAdapter(Context context, ArrayList<String> imageUrls, int categoryPosition) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.categoryPosition = categoryPosition;
	}

	@Override
	public int getItemCount() {
		return imageUrls.size();
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(final ImageViewHolder imageViewHolder, final int position) {
		this.bindImage(imageViewHolder, position);
	}


	/**
	 * The click listener is replaced on every bind and captures the position given now, so a
	 * recycled view opens the image it currently shows.
	 */
	public void bindImage(ImageViewHolder imageViewHolder,final int position) {

		Glide.with(this.context)

				.load(imageUrls.get(position))

				.placeholder(R.drawable.icon_loading)

				.error(R.mipmap.ic_launcher)

				.into(imageViewHolder.imageView);
		imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FullImage_Activity.class);
				// These keys match the ones FullImage_Activity reads in onCreate.
				intent.putExtra("images_pos", position);
				intent.putExtra("poss",categoryPosition);
				context.startActivity(intent);

			}
		});

	}




	public ImageViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// Inflated with the parent for its layout params but not attached; RecyclerView attaches
		// it itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
		return new ImageViewHolder(view);
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder {

		public ImageView imageView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.grid_image);


		}
	}
}
