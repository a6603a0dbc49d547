package cn.renlario.aonicardv.module.ui.recorder;

/**
 * The album's event video page: the video page for the recorder's event clips.
 */
public class RecorderUrgentFragment extends RecorderVideoFragment {

    public RecorderUrgentFragment() {
        super(2);
    }
}
