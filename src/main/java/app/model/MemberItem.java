/*
 * Plain holder pairing a display name with a member id. Both fields are public, mutable and set
 * only through the constructor here.
 */
package app.model;

/**
 * One member of the Bluetooth member list: name and member id.
 */
public class MemberItem {
    public String name;
    public String memberId;

    public MemberItem(String name, String memberId) {
        this.name = name;
        this.memberId = memberId;
    }
}
