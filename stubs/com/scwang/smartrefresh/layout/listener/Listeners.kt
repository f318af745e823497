// Stand-in: SmartRefreshLayout 1.x (not served) names, handed on to io.github.scwang90:refresh-layout-kernel.
package com.scwang.smartrefresh.layout.listener

typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener
typealias OnLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
