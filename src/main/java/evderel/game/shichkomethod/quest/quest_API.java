/*
 * Declares the server endpoints as a Retrofit interface that NetworkService.getJSONApi turns into
 * a working client bound to its base URL. Every method is a POST whose arguments all travel as URL
 * query parameters, and Gson parses each reply into the model types. A returned Call sends nothing
 * until the caller executes or enqueues it.
 */
package evderel.game.shichkomethod.quest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import evderel.game.shichkomethod.ModelClasses.CountUsers;
import evderel.game.shichkomethod.ModelClasses.DeleteUserJSON;
import evderel.game.shichkomethod.ModelClasses.Helper;
import evderel.game.shichkomethod.ModelClasses.NewUserJSON;
import evderel.game.shichkomethod.ModelClasses.Sovet;
import evderel.game.shichkomethod.ModelClasses.UserJSON;
import evderel.game.shichkomethod.ModelClasses.WriteUser;

public interface quest_API {

    /**
     * The reply type is a List, so the caller must handle zero or several matching users itself.
     */
    @Headers("Content-Type: application/json")
    @POST("db/getUserByName.php")
    Call<List<UserJSON>> GetUserByName(@Query("UserName") String Username);


    /**
     * This takes no arguments, so the request carries only the path.
     */
    @POST("db/getHelpers.php")
    @Headers("Content-Type: application/json")
    Call<List<Helper>> GetHelpers();

    @POST("db/getCountUsers.php")
    @Headers("Content-Type: application/json")
    Call<List<CountUsers>> GetCountUsers();


    /**
     * This method sets no Content-Type header, unlike most of the others.
     */
    @POST("db/getSovetByDiary.php")
    Call<List<Sovet>> GetSovetByDiary(@Query("UserDiary") String Userdiary);

    // получить всех пользователей из БД
    @POST("db/getUsers.php")
    Call<List<UserJSON>> GetAllUsers();


    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("db/getNewUser.php")
    Call<NewUserJSON> CreateUser(@Query("UserName") String UserName,
                                 @Query("USER_PASSWORD")String USER_PASSWORD,
                                 @Query("USER_CITY")String USER_CITY,
                                 @Query("USER_DAY")String USER_DAY,
                                 @Query("USER_DIARY") String USER_DIARY,
                                 @Query("USER_INFO") String USER_INFO,
                                 @Query("USER_DATA")String USER_DATA,
                                 @Query("USER_FINISH") String USER_FINISH);

    // получить пользователя по имени и паролю
    @Headers("Content-Type: application/json")
    @POST("db/getUserByNamePassword.php")
    Call<List<UserJSON>> GetUserByNamePassword(@Query("UserName") String USER_NAME,
                                               @Query("USER_PASSWORD")String USER_PASSWORD);

    // получить  пользователя по ID
    @Headers("Content-Type: application/json")
    @POST("db/getUserByID.php")
    Call<List<UserJSON>> GetUserByID(@Query("User_ID") String User_ID);


    /**
     * The user ID goes under the key id here, while GetUserByID and UpdateUserDB send it as
     * User_ID.
     */
    @POST("db/deleteUserByID.php")
    Call<DeleteUserJSON> DeleteUsersByID(@Query("id") String User_ID);


    /**
     * The path sits outside db/ and resolves directly against the base URL. All eleven fields are
     * sent on each call, and Retrofit leaves out any query parameter whose value is null.
     */
    @POST("ShichkoWrite.php")
    Call<WriteUser> UpdateUserDB(@Query("User_ID") String _User_ID, @Query("USER_NAME") String _USER_NAME,
                                 @Query("USER_PASSWORD") String _USER_PASSWORD, @Query("USER_CITY") String _USER_CITY,
                                 @Query("USER_DAY") String _USER_DAY, @Query("USER_DIARY") String _USER_DIARY,
                                 @Query("USER_INFO") String _USER_INFO, @Query("USER_DATA") String _USER_DATA,
                                 @Query("USER_MANY") String _USER_MANY, @Query("USER_TARGET") String _USER_TARGET,
                                 @Query("USER_FINISH") String _USER_FINISH);

}
