/* Stand-in for the textbannerlibrary (not served): click on a text banner line. */
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
