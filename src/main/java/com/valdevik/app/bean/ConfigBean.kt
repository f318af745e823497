/*
 * Holds a configuration payload of banner lists and three string lists.
 */
package com.valdevik.app.bean

class ConfigBean(
        val data: List<BannerBean>,
        val home_topic: List<BannerBean>,
        val list: List<String>,
        val show: List<String>,
        val date: List<String>
)
