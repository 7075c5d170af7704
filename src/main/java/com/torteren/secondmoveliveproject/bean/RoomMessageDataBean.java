/*
 * One room message, built field by field through setters. Only message, userid, messageType and
 * name can be read back. pic, TXuserId, sex and maiId have setters only.
 */
package com.torteren.secondmoveliveproject.bean;

/** A live room's messages. */
public class RoomMessageDataBean {

    /** One message: 5 the notice, 2 an emoji, 7 a kick-out, 15 a mute change. */
    public static class MessageDataBean {
        private String message, pic, userid, name, TXuserId, sex, maiId;
        /**
         * Stays 0 until setMessageType is called, and 0 is none of the types listed above.
         */
        private int messageType;

        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public void setPic(String pic) { this.pic = pic; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
        public int getMessageType() { return messageType; }
        public void setMessageType(int messageType) { this.messageType = messageType; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public void setTXuserId(String TXuserId) { this.TXuserId = TXuserId; }
        public void setSex(String sex) { this.sex = sex; }
        public void setMaiId(String maiId) { this.maiId = maiId; }
    }
}
