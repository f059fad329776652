// Stand-in for the streaming library, which can't be had here: a group of video filters.
package me.lake.librestreaming.filter.hardvideofilter;

import java.util.List;

public class HardVideoGroupFilter extends BaseHardVideoFilter {

    private final List<BaseHardVideoFilter> filters;

    public HardVideoGroupFilter(List<BaseHardVideoFilter> filters) {
        this.filters = filters;
    }
}
