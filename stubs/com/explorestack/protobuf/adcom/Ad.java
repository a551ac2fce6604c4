// Stand-in for the BidMachine SDK (explorestack AdCOM protobuf)'s Ad: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Any;

import java.util.ArrayList;
import java.util.List;

/**
 * id, display and video are never set here, so their getters give null, unlike generated protobuf
 * getters, which give empty defaults.
 */
public class Ad {
    private String id;
    private Display display;
    private Video video;
    private final List<Any> extProtoList = new ArrayList<>();
    private final List<String> adomain = new ArrayList<>();
    private final List<String> bundle = new ArrayList<>();

    public String getId() {
        return id;
    }

    public Display getDisplay() {
        return display;
    }

    public Video getVideo() {
        return video;
    }

    public List<Any> getExtProtoList() {
        return extProtoList;
    }

    public String getAdomain(int index) {
        return adomain.get(index);
    }

    public String getBundle(int index) {
        return bundle.get(index);
    }

    public static class Display {
        private String adm;
        private Banner banner;

        public String getAdm() {
            return adm;
        }

        public Banner getBanner() {
            return banner;
        }

        public static class Banner {
            private final List<Any> extProtoList = new ArrayList<>();

            public List<Any> getExtProtoList() {
                return extProtoList;
            }
        }
    }

    public static class Video {
        private String adm;

        public String getAdm() {
            return adm;
        }
    }
}
