/*
 * Shows the items of one category, whose name is read from the shared value under TO_VIEW and also
 * set as the screen title. Apps_Filler picks one of two displays. The "Inbuilt Games" category
 * reveals a fixed panel of seven game tiles, each opening its own game activity. Any other
 * category fills a grid RecyclerView through setuprecycler. Back leaves for Dashboard.
 */
package com.km.labs.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.km.labs.Adapters.AppsAdapter;
import com.km.labs.Models.AppsModel;
import com.km.labs.R;

import java.util.List;

public class ProductsList extends MainActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productslist);

		((TextView) findViewById(R.id.title)).setText(getShared(TO_VIEW));

		Apps_Filler(getShared(TO_VIEW));
	}

	/*this is the method responsible for displaying different products in the catalog activity*/
	void Apps_Filler(String category)
	{
		// The match is exact and case-sensitive; any other string, including an empty one, goes to
		// the recycler.
		if (category.equals("Inbuilt Games"))
		{
			findViewById(R.id.inbuiltgames).setVisibility(View.VISIBLE);

			findViewById(R.id.game1).setOnClickListener(view -> startActivityFade(Game_Spinner.class));
			findViewById(R.id.game2).setOnClickListener(view -> startActivityFade(Game_HiLo.class));

			findViewById(R.id.game3).setOnClickListener(view -> startActivityFade(Game_TicTacToe.class));

			findViewById(R.id.game4).setOnClickListener(view -> startActivityFade(Game_SOS.class));

			findViewById(R.id.game5).setOnClickListener(view -> startActivityFade(Game_Scratchcard.class));

			findViewById(R.id.game6).setOnClickListener(view -> startActivityFade(Game_Jackpot.class));

			findViewById(R.id.game7).setOnClickListener(view -> startActivityFade(Game_Quiz.class));
		}
		else
		{
			setuprecycler(category);
		}
	}

	/*General method that will set up the recycler view based on parameters*/
	void setuprecycler(String category)
	{
		RecyclerView recyclerView = findViewById(R.id.recycler);
		// The filtered list, the row layout resource and the column count all come from inherited
		// helpers keyed by the same category string.
		List<AppsModel> list = generateFilteredList(category);
		AppsAdapter productAdapter = new AppsAdapter(ProductsList.this, list, getLayout_Type(category));
		ViewCompat.setNestedScrollingEnabled(recyclerView, false);
		recyclerView.setLayoutManager(new GridLayoutManager(ProductsList.this, getPerRowItem(category)));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(productAdapter);
	}

	@Override
	public void onBackPressed()
	{
		// Runs the inherited back handling first, then opens Dashboard with the fade transition
		// helper.
		super.onBackPressed();
		startActivityFade(Dashboard.class);
	}
}
