// Stand-in for the streaming library, which can't be had here: a video filter that renders nothing.
package me.lake.librestreaming.filter.hardvideofilter;

public class BaseHardVideoFilter {
}
