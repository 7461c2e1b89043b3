/*
 * Binds a list of AppsModel entries to rows inflated from a layout resource chosen by the caller.
 * Each row shows the entry's name and image, and tapping the image passes that entry to
 * MainActivity.previewApp.
 */
package com.km.labs.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.km.labs.Activities.MainActivity;
import com.km.labs.Models.AppsModel;
import com.km.labs.R;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.MyViewHolder>
{
	Context context;
	int layout;
	List<AppsModel> full_items;

	public AppsAdapter(Context context, List<AppsModel> items, int layout)
	{
		this.full_items = items;
		this.context = context;
		this.layout = layout;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder
	{

		public MyViewHolder(View v)
		{
			super(v);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent,false);
		return new MyViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position)
	{
		final AppsModel model = full_items.get(position);

		((TextView)holder.itemView.findViewById(R.id.name)).setText(model.getName());

		ImageView img = holder.itemView.findViewById(R.id.img);

		MainActivity.loadImage(context, img, model.getImage());

		img.setOnClickListener(view -> MainActivity.previewApp(context, model));

	}

	@Override
	public int getItemViewType(int position)
	{
		// Returning the position gives every row its own view type. Holders are therefore never
		// reused across positions, and each position inflates its own view.
		return position;
	}

	@Override
	public int getItemCount()
	{
		return full_items.size();
	}

}
