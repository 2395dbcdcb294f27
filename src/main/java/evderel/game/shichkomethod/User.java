/*
 * Plain holder for eight string user fields, all public and mutable, filled once by the
 * constructor.
 */
package evderel.game.shichkomethod;

public class User {
    public String id;
    public String name;
    public String password;
    public String city;
    public String day;
    public String diary;
    public String info;
    public String data;

    /**
     * Each argument goes to the field of the same name, in the same order, and nulls are stored as
     * given.
     */
    public User(String id,String name,String password,String city,String day,String diary,String info,String data)
    {
        this.id = id;
        this.name = name;
        this.password = password;
        this.city = city;
        this.day = day;
        this.diary = diary;
        this.info = info;
        this.data = data;
    }

}
