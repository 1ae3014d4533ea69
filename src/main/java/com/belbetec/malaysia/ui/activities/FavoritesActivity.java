package com.belbetec.malaysia.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDbHelper;
import app.news.core.model.Newspaper;
import app.news.core.ui.adapter.NewspaperAdapter;

import b.b.a.d_2;
import b.b.a.e_2;

import com.belbetec.newsalbania.R;

import java.util.ArrayList;

/**
 * Shows favourites in a RecyclerView; remove actions reload the activity instead of patching the
 * adapter.
 */
public class FavoritesActivity extends e_2 {

    public NewsDbHelper database;
    public ArrayList<Newspaper> favorites;
    public RecyclerView recyclerView;
    public NewspaperAdapter adapter;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_favorites);

        database = new NewsDbHelper(this);
        toolbar = (Toolbar) findViewById(R.id.favorites_activity_toolbar);
        // The toolbar is set up before the list, because setupRecyclerView loads favourites
        // straight away.
        setupToolbar();
        setupRecyclerView();
    }

    public void loadFavorites(){

        // A fresh list on each load avoids duplicating entries from an earlier load.
        favorites = new ArrayList<Newspaper>();

        Cursor res = database.getFavorites();

        int size =  res.getCount();

        if(size == 0 ){
            Toast.makeText(FavoritesActivity.this,"No Favorites.",Toast.LENGTH_SHORT).show();

        }else{
            while (res.moveToNext()){
                // Cursor columns 1, 2 and 3 map to the Newspaper id, title and url.
                favorites.add(new Newspaper(res.getInt(1),res.getString(2),res.getString(3)));
                String favTag = "" + res.getString(2);
            }

            for (int i = 0; i < favorites.size(); i++) {
                favorites.get(i).getTitle();
                favorites.get(i).getTitle();
                // The adapter is recreated for every item; the final one covers the full
                // favourites list.
                createAdapter();
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public void setupRecyclerView(){

        recyclerView = (RecyclerView) findViewById(R.id.favorite_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager( this.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Loading needs recyclerView to be assigned first, so it runs at the end of setup.
        loadFavorites();

    }
    public void createAdapter(){

        adapter = new NewspaperAdapter(favorites, this, new NewspaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Newspaper item) {

                // The open count is incremented before launching the viewer for this favourite.
                database.incrementFavoriteCount(item.getId());
                Intent intent = new Intent( FavoritesActivity.this, UrlLoader.class );
                intent.putExtra("URL",item.getUrl());
                intent.putExtra("PaperTitle",item.getTitle());
                FavoritesActivity.this.startActivity(intent);

            }

        }, new NewspaperAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(final Newspaper item) {

                String itemTag = item.getId() + item.getTitle() + item.getUrl();

                    d_2.a_2 builder = new d_2.a_2(FavoritesActivity.this);
                    builder.m("Confirm Remove");
                    builder.g("Remove '" +item.getTitle()+ "' from favorites ");
                    builder.k("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean removeStatus = new NewsDbHelper(getApplicationContext()).removeFavorite(item.getId());
                            String tag = String.valueOf(removeStatus);
                             if( removeStatus ) Toast.makeText(FavoritesActivity.this,item.getTitle()+" Removed from favorites!",Toast.LENGTH_SHORT).show();
                            // The screen is rebuilt only when the database confirms the removal.
                            if( removeStatus ) recreate();

                        }
                    });
                    builder.h("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.a().show();

                }

        });
    }


    public void setupToolbar()
    {
        toolbar.setTitle("Favorites");
        this.I(toolbar);
        if (this.B() != null) {
            this.B().r(true);
            this.B().s(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if( id == android.R.id.home )
        {
            this.finish();
            super.onBackPressed();
        }

        if( id == R.id.action_favorite_remove_all ){

            d_2.a_2 builder = new d_2.a_2(FavoritesActivity.this);
            builder.m("Confirm Remove");
            builder.g("Do you want to remove all your favorites?");
            builder.k("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean clearStatus = new NewsDbHelper(getApplicationContext()).clearFavorites();
                    String tag = String.valueOf(clearStatus);
                    // Toast and reload happen only when clearFavorites reports success; otherwise
                    // the list stays as it is.
                    if( clearStatus){
                        Toast.makeText(FavoritesActivity.this,"List cleared!",Toast.LENGTH_SHORT).show();
                        recreate();
                    }

                }
            });
            builder.h("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.a().show();

        }

        return super.onOptionsItemSelected(item);
    }

}
