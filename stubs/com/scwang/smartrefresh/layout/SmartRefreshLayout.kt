// Stand-in: SmartRefreshLayout 1.x (not served) names, handed on to io.github.scwang90:refresh-layout-kernel.
package com.scwang.smartrefresh.layout

typealias SmartRefreshLayout = com.scwang.smart.refresh.layout.SmartRefreshLayout
