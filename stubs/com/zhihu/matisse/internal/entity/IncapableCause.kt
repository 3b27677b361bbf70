// Stand-in for Matisse (not served): why a filter refuses an image.
package com.zhihu.matisse.internal.entity

class IncapableCause(val message: String)
