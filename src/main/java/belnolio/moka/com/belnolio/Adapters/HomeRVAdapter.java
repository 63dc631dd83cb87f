/*
 * Shows Category entries as cards, each with a name, an icon resource and a background colour
 * chosen from the category's colour string, and reports taps to the listener passed to the
 * constructor. onBindViewHolder fills a recycled holder and then calls bind. bind installs a fresh
 * click listener that captures that category, so a reused holder reports the item it currently
 * displays.
 */
package belnolio.moka.com.belnolio.Adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.moka.morelos.R;

import java.util.List;

import belnolio.moka.com.belnolio.Activities.MainActivity;
import belnolio.moka.com.belnolio.Data.Category;

public class HomeRVAdapter extends RecyclerView.Adapter<HomeRVAdapter.CategoryViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Category item);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
                              CardView cv;
                                    TextView name;
                                    ImageView icon;
                                    RelativeLayout rl;


            public CategoryViewHolder(View itemView) {

                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                name = itemView.findViewById(R.id.tv_name);
                icon = itemView.findViewById(R.id.icon);
                rl = itemView.findViewById(R.id.bg_container);

            }

        /**
         * Replaces any listener left from a previous binding; the item and listener are final so
         * the anonymous class can capture them.
         */
        public void bind(final Category item, final OnItemClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    listener.onItemClick(item);

                }
            });
        }
    }

    List<Category> categories;

    private final OnItemClickListener listener;

    public HomeRVAdapter(List<Category> categories, OnItemClickListener listener){
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_card, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        categoryViewHolder.name.setText(categories.get(i).getName());
        categoryViewHolder.icon.setImageResource(categories.get(i).getIcon());

        // Only the exact string "blue" selects colorPrimary. Any other value, including null,
        // falls to colorPrimaryDark, because the literal is the receiver of equals; a colour of
        // "Blue", for example, gives the dark background. Colours are resolved through
        // MainActivity's static context, so that context must be set before binding.
        if ("blue".equals(categories.get(i).getColor()))
            categoryViewHolder.rl.setBackgroundColor(ContextCompat.getColor(MainActivity.mainContext, R.color.colorPrimary));
        else
            categoryViewHolder.rl.setBackgroundColor(ContextCompat.getColor(MainActivity.mainContext, R.color.colorPrimaryDark));

        categoryViewHolder.bind(categories.get(i),listener);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private Category getCategory(int posicion) {
        if (posicion != RecyclerView.NO_POSITION) {
            return categories.get(posicion);
        }
        return null;
    }

}
