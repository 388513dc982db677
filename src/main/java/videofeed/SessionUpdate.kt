package videofeed

/** The feed adapter, under the name the feed screen imports. */
typealias SessionUpdate = app.video.TrendingAdapter
