// Stand-in for com.cjj.MaterialRefreshListener of the MaterialRefreshLayout library
// (artifact materialrefeshlayout, not served): the callbacks of a pull-to-refresh container.
package com.cjj;

public abstract class MaterialRefreshListener {

    /** Pulled down past the threshold at the top of the content. */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** Pulled up at the bottom of the content while load-more is on. */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
