package app.newspaper.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.newspaper.model.Newspaper;

import com.belbetec.newsalbania.R;

import java.util.List;

/**
 * Shows each Newspaper's name in a card. Taps and long presses pass that item to the listeners
 * given at construction.
 */
public class NewspaperAdapter extends RecyclerView.Adapter<NewspaperAdapter.NewsViewHolder> {

//   Provide a reference to the views for each data item
//   Complex data items may need more than one view per item, and
//   you provide access to all the views for a data item in a view holder
  public class NewsViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public NewsViewHolder(View v) {
      super(v);
      nameView = v.findViewById(R.id.newspaper_name);
    }
  }

  public List<Newspaper> newspapers;
  /**
   * Both listeners are required; a null one throws NullPointerException on the first tap or long
   * press.
   */
  public OnItemClickListener clickListener;
  public OnFavoriteClickListener longClickListener;

//   Provide a suitable constructor (depends on the kind of dataset)
  public NewspaperAdapter(List<Newspaper> newspapers,
                          Context context,
                          OnItemClickListener clickListener,
                          OnFavoriteClickListener longClickListener) {
    // The list is kept by reference, so later changes need a notify call for the view to match.
    this.newspapers = newspapers;
    this.clickListener = clickListener;
    this.longClickListener = longClickListener;
  }

  // Create new views (invoked by the layout manager)
  @Override
  public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflate an item section.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view, parent, false);
    //  Return a new holder instance
    return new NewsViewHolder(itemView);
  }

  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(final NewsViewHolder holder, final int position) {

    holder.nameView.setText(newspapers.get(position).getName());

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickListener.onItemClick(newspapers.get(position));
      }
    });

    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        longClickListener.onFavoriteClick(newspapers.get(position));
        // The long press is consumed, so lifting the finger does not also click the card.
        return true;
      }
    });
  }

  // Return the size of your dataset (invoked by the layout manager)
  @Override
  public int getItemCount() {
    // Throws if the list passed in was null.
    return newspapers.size();
  }

  public interface OnItemClickListener {
    void onItemClick(Newspaper newspaper);
  }

  public interface OnFavoriteClickListener {
    void onFavoriteClick(Newspaper newspaper);
  }

}
