// Stand-in for the RxFFmpeg library (not served by any registry): only the members this app
// calls. An ffmpeg command line being built. It starts with "ffmpeg -y": the callers append only
// the inputs, options and output, while the ready-made commands they pass elsewhere start with the
// program name; -y overwrites an output left over from an earlier run instead of asking.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    private static final long serialVersionUID = 1L;

    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
