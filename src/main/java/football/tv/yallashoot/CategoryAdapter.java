/*
 * Shows each Category as a row of rv2, with its name upper-cased on a single line, and reports row
 * taps to one listener that the owning screen sets. The adapter keeps a reference to the list it
 * was given, so the caller's later clear and add calls change what it shows.
 */
package football.tv.yallashoot;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Category> categories;
    private OnItemClickListener listener;
    private Activity activity;

    public CategoryAdapter(Activity activity, List<Category> categories) {
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the row at that same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Category category = categories.get(position);
        CategoryViewHolder aHolder = (CategoryViewHolder) holder;

        // toUpperCase uses the device's default locale, so letter casing can differ with the
        // device language.
        aHolder.title.setText(category.getName().toUpperCase());
        aHolder.title.setSelected(true);
        aHolder.title.setSingleLine(true);

        aHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still takes
                // effect, and it receives the position captured when this row was bound.
                if (listener != null) {
                    listener.onItemClick(v, category, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int pos);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ViewGroup container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            container = itemView.findViewById(R.id.lyt_parent);
        }
    }

}
