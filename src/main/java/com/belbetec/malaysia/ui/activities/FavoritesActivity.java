/*
 * Lists the user's favorites from NewsDbHelper in a RecyclerView through NewspaperAdapter, opens a
 * tapped one in UrlLoader, and lets the user remove one favorite or all of them. onCreate sets up
 * the toolbar and then calls setupRecyclerView, which configures the list and calls loadFavorites;
 * that method reads the favorites cursor into Newspaper objects and, through createAdapter,
 * attaches an adapter with a tap handler and a favorite-button handler. Removals go to the
 * database and, when they report success, recreate the activity so the list is reloaded from
 * scratch.
 */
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
import app.newspaper.model.Newspaper;
import app.newspaper.ui.NewspaperAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belbetec.newsalbania.R;

import java.util.ArrayList;

public class FavoritesActivity extends AppCompatActivity {

    public NewsDbHelper database;
    /**
     * Rebuilt on each loadFavorites call; this is the list handed to the adapter.
     */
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

        // database must be set before setupRecyclerView, because that method calls loadFavorites,
        // which queries it.
        database = new NewsDbHelper(this);
        toolbar = (Toolbar) findViewById(R.id.favorites_activity_toolbar);
        setupToolbar();
        setupRecyclerView();
    }

    public void loadFavorites(){

        // A fresh list on each call, so a reload never keeps old rows.
        favorites = new ArrayList<Newspaper>();

        Cursor res = database.getFavorites();

        int size =  res.getCount();

        // With no favorites only a toast appears, and no adapter is set.
        if(size == 0 ){
            Toast.makeText(FavoritesActivity.this,"No Favorites.",Toast.LENGTH_SHORT).show();

        }else{
            while (res.moveToNext()){
                // Each row becomes a Newspaper built from columns 1, 2 and 3; column 0 is not
                // read.
                favorites.add(new Newspaper(res.getInt(1),res.getString(2),res.getString(3)));
            }

            // The adapter is built and set once per favorite; with 3 favorites three adapters are
            // made over the same list, and the last one stays on the view.
            for (int i = 0; i < favorites.size(); i++) {
                createAdapter();
                recyclerView.setAdapter(adapter);
            }
        }
        res.close();
    }

    public void setupRecyclerView(){

        recyclerView = (RecyclerView) findViewById(R.id.favorite_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager( this.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // This listener's body is empty; item taps are handled by the adapter listeners built in
        // createAdapter.
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Runs after recyclerView is assigned, since loadFavorites sets the adapter on it.
        loadFavorites();

    }
    public void createAdapter(){

        adapter = new NewspaperAdapter(favorites, this, new NewspaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Newspaper item) {

                // The favorite's count is incremented in the database before UrlLoader opens, with
                // the same extra keys BookmarksActivity uses.
                database.incrementFavoriteCount(item.getId());
                Intent intent = new Intent( FavoritesActivity.this, UrlLoader.class );
                intent.putExtra("paperID",item.getId());
                intent.putExtra("URL",item.getUrl());
                intent.putExtra("PaperTitle",item.getName());
                FavoritesActivity.this.startActivity(intent);

            }

        }, new NewspaperAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(final Newspaper item) {

                    // item is declared final so the dialog's Yes handler can read it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FavoritesActivity.this);
                    builder.setTitle("Confirm Remove");
                    builder.setMessage("Remove '" +item.getName()+ "' from favorites ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removal is by id; only a true result shows the toast and recreates
                            // the activity, which reloads the list through onCreate.
                            boolean removeStatus = new NewsDbHelper(getApplicationContext()).removeFavorite(item.getId());
                             if( removeStatus ) Toast.makeText(FavoritesActivity.this,item.getName()+" Removed from favorites!",Toast.LENGTH_SHORT).show();
                            if( removeStatus ) recreate();

                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();

                }

        });
    }


    public void setupToolbar()
    {
        toolbar.setTitle("Favorites");
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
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

        // Home finishes the activity and still falls through to the checks below and the default
        // handling.
        if( id == android.R.id.home )
        {
            this.finish();
            super.onBackPressed();
        }

        if( id == R.id.action_favorite_remove_all ){

            AlertDialog.Builder builder = new AlertDialog.Builder(FavoritesActivity.this);
            builder.setTitle("Confirm Remove");
            builder.setMessage("Do you want to remove all your favorites?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A false result leaves the list and screen unchanged and shows no message.
                    boolean clearStatus = new NewsDbHelper(getApplicationContext()).clearFavorites();
                    if( clearStatus){
                        Toast.makeText(FavoritesActivity.this,"List cleared!",Toast.LENGTH_SHORT).show();
                        recreate();
                    }

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.create().show();

        }

        // Unlike the bookmarks screen, remove-all does not return true here; every path ends in
        // the default handling.
        return super.onOptionsItemSelected(item);
    }

}
