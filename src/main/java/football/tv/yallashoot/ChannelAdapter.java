/*
 * Shows each Channel as a row of rv that holds only its thumbnail, loaded by Picasso, and passes
 * row taps to a single listener that the screen registers. The constructor's list is kept by
 * reference, which is why ChannelListActivity can fill it after attaching the adapter.
 */
package football.tv.yallashoot;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Channel> channels;
    private OnItemClickListener listener;
    private Activity activity;

    public ChannelAdapter(Activity activity, List<Channel> channels) {
        this.channels = channels;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only ever recycled for the same row position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Channel channel = channels.get(position);
        ChannelViewHolder aHolder = (ChannelViewHolder) holder;

        // With an empty or null thumbnail nothing is loaded, and the ImageView keeps what the
        // layout or an earlier bind of this same position put there.
        if (!TextUtils.isEmpty(channel.getThumbnail())){
            // The launcher icon shows while the image loads and also stays in place if loading
            // fails.
            Picasso.with(activity).load(channel.getThumbnail())
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(aHolder.logo);
        }

        aHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the field at tap time lets the screen register the listener after rows
                // are bound.
                if (listener != null) {
                    listener.onItemClick(v, channel, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Channel obj, int pos);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        ViewGroup container;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            container = itemView.findViewById(R.id.lyt_parent);
        }
    }

}
