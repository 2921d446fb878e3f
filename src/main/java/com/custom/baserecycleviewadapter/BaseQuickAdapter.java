/*
 * Generic RecyclerView adapter: every row inflates item_home, and subclasses supply convert to
 * fill a ViewHolder from one item; each home adapter does this with bind. Row taps go to one
 * optional listener along with the row's position.
 */
package com.custom.baserecycleviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.unionapp.wcypt.R;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseQuickAdapter.ViewHolder> {
    protected final Context context;
    private List<T> data;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseQuickAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount gives 0 rather than failing.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void setNewData(List<T> data) {
        this.data = data;
        // The given list is stored as it is and every row is redrawn.
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        convert(holder, data.get(position));
        // The listener is looked up at tap time, so one set after binding still gets taps.
        // getAdapterPosition gives the row's current position even after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(String text, String logo) {
            ((TextView) itemView.findViewById(R.id.text)).setText(text);
            ImageView image = itemView.findViewById(R.id.image);
            // Visibility is set on every bind because holders are reused: a row with no logo must
            // not keep the previous item's image.
            image.setVisibility(logo == null ? View.GONE : View.VISIBLE);
            if (logo != null) {
                Picasso.with(itemView.getContext()).load(logo).into(image);
            }
        }
    }
}
