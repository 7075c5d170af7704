package com.torteren.secondmoveliveproject.bean;

/** A user as the room's host sees them (the user card). */
public class RoomUserDataBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * guanzhuState and isjinyan use 1 and 2, so an unset 0 matches neither case.
         */
        private int id, tengxuncode, guanzhuState, isjinyan, kickOut;
        private String nick;

        public int getId() { return id; }
        public int getTengxuncode() { return tengxuncode; }
        public String getNick() { return nick; }
        /** 1: I follow them, 2: I don't. */
        public int getGuanzhuState() { return guanzhuState; }
        /** 1: muted in the room, 2: not. */
        public int getIsjinyan() { return isjinyan; }
        /**
         * The only setter, so the mute state is the one value changed after loading.
         */
        public void setIsjinyan(int isjinyan) { this.isjinyan = isjinyan; }
        /** 0: may not be kicked out. */
        public int getKickOut() { return kickOut; }
    }
}
