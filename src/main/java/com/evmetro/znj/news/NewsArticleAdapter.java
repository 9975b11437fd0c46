/*
 * Holds news articles for a RecyclerView and binds each one to a title, an info line and an
 * optional image. A tap opens the matching detail screen. setData either appends a page or
 * replaces everything, and lastId returns the id of the last article held. The static open method
 * holds the routing by type, so code outside the adapter can reach it too.
 */
package com.evmetro.znj.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.main.model.NewsArticle;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表 (新闻频道与新闻搜索共用), 点击打开新闻
 */
public class NewsArticleAdapter extends RecyclerView.Adapter<NewsArticleAdapter.Holder> {
    public static final String PAGE_SIZE = "10";

    private final List<NewsArticle> mData = new ArrayList<>();

    /**
     * 打开新闻: 中国搜索新闻 (type 3) 为网页详情, 其余为带评论的详情
     */
    public static void open(Context context, NewsArticle article) {
        // Comparing from the literal sends a null type to the second branch instead of throwing.
        if ("3".equals(article.getType())) {
            NewsChinaDetailActivity.start(context, article.getTitle(), article.getArticleDetailUrl());
        } else {
            NewsDetailActivity.start(context, article.getId(), article.getType());
        }
    }

    public void setData(List<NewsArticle> articles, boolean replace) {
        if (replace) {
            mData.clear();
        }
        // A null page leaves the data unchanged but still refreshes the list.
        if (articles != null) {
            mData.addAll(articles);
        }
        notifyDataSetChanged();
    }

    public String lastId() {
        // Null when nothing is loaded.
        return mData.isEmpty() ? null : mData.get(mData.size() - 1).getId();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_article, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NewsArticle article = mData.get(position);
        holder.title.setText(article.getTitle());
        holder.info.setText(holder.itemView.getContext().getString(R.string.news_item_info,
                article.getSource(), article.getCreateTime(), article.getClickNum()));
        // Visibility is set on every bind because holders are recycled. Without this, a row with
        // no image URL could keep showing a previous row's picture.
        holder.image.setVisibility(TextUtils.isEmpty(article.getImgUrl()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(article.getImgUrl())) {
            holder.image.setImageURI(article.getImgUrl());
        }
        // Each bind sets a new listener that captures this row's article, so a recycled view opens
        // the right one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(v.getContext(), article);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;
        final SimpleDraweeView image;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_item_title);
            info = itemView.findViewById(R.id.news_item_info);
            image = itemView.findViewById(R.id.news_item_image);
        }
    }
}
