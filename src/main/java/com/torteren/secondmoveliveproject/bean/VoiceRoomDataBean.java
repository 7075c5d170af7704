/*
 * A live room's info: its background and picture URLs, name, code, notice, online count and
 * lastroomtxcode. Values can only be read, through getters.
 */
package com.torteren.secondmoveliveproject.bean;

/** A live room's info. */
public class VoiceRoomDataBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String roombeiimg, pic, roomname, roomcode, roomnotice;
        /**
         * Read as 0 when the reply never set them.
         */
        private int onlinenum, lastroomtxcode;

        public String getRoombeiimg() { return roombeiimg; }
        public String getPic() { return pic; }
        public String getRoomname() { return roomname; }
        public String getRoomcode() { return roomcode; }
        public int getOnlinenum() { return onlinenum; }
        public int getLastroomtxcode() { return lastroomtxcode; }
        public String getRoomnotice() { return roomnotice; }
    }
}
