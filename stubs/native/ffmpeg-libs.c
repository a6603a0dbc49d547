/*
 * Stand-in for the FFmpeg 3.x libraries the live-view player loads (avcodec-57, avutil-55,
 * swresample-2, avformat-57, swscale-4, avfilter-6, avdevice-57, postproc-54): the app only
 * loads them, so each is an empty library built from this file (tools/native.sh).
 */
