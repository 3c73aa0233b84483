/*
 * Holds an update time and link for each of cn and gb, both with the same defaults.
 */
package com.tortavio.master.models.data

data class VideoTutorialConfig(
    val cnUpdateTime: Long = 1725870032L,
    val cnLink: String = "https://api.tutorials.example/l/video_tutorial/",
    val gbUpdateTime: Long = 1725870032L,
    val gbLink: String = "https://api.tutorials.example/l/video_tutorial/"
)
