/*
 * Declares BannerBean, an empty class with no fields or methods.
 */
package com.valdevik.app.bean

class BannerBean
