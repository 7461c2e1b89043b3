/*
 * Supplies ViewPager pages built from a list of BannersModel entries. instantiateItem inflates
 * row_banner for a position. It shows the entry's HTML text and image only when they are non-empty
 * and makes the page open the entry's link when tapped. destroyItem removes the same view. Because
 * the page view itself is returned as the key object, isViewFromObject compares by identity.
 */
package com.km.labs.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.km.labs.Activities.MainActivity;
import com.km.labs.Models.BannersModel;
import com.km.labs.R;

import java.util.List;

public class BannerAdapter extends PagerAdapter
{

	public Context context;
	List<BannersModel> data_array;
	public LayoutInflater layoutInflater;

	public BannerAdapter(Context context, List<BannersModel> data_array)
	{
		this.context = context;
		this.data_array = data_array;
	}


	@Override
	public int getCount()
	{
		return data_array.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{

		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.row_banner, null);

		TextView txt = view.findViewById(R.id.txt);
		ImageView img = view.findViewById(R.id.img);

		try
		{
			// Any exception here, such as a null text, is ignored, and the text view keeps the
			// visibility set in the layout.
			if (!data_array.get(position).getText().equals(""))
			{
				txt.setVisibility(View.VISIBLE);
				txt.setText(Html.fromHtml(data_array.get(position).getText()));
			}
		}
		catch (Exception ignored) {}

		if (!data_array.get(position).getImage().equals(""))
		{
			img.setVisibility(View.VISIBLE);

			MainActivity.loadImage(context, img, data_array.get(position).getImage());
		}

		try
		{
            view.setOnClickListener(view1 -> {
				try
				{
					// Only values starting with "http", which includes "https", open anything; for
					// other values a tap does nothing.
					if(data_array.get(position).getOnclick().startsWith("http"))
					{
						Uri url_uri = Uri.parse(data_array.get(position).getOnclick());
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
						// Activity. It is set again on the chooser because the chooser intent is
						// the one actually started.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(url_uri);
						intent = Intent.createChooser(intent, "Open With");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
				catch (Exception e)
				{
					Log.e("VOLLEY_ERROR", "Error :LINE " + e.getStackTrace()[0] + " : " + e.getMessage());
				}
			});
		}
		catch (Exception ignored)
		{
		}

		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

}
