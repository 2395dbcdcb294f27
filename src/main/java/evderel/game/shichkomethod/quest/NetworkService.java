package evderel.game.shichkomethod.quest;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService {
    // Создаем обьект класса NetworkService, чтобы заполнить его во время первой инициализации класса
    private static NetworkService mInstance;
    private static final String BASE_URL = "http://quest-server.example";
    // Настройка: системное свойство quest.url направляет приложение на другой сервер
    private static final String BASE_URL_SETTING = "quest.url";
    private Retrofit mRetrofit;
    private HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    private OkHttpClient httpClient;

    // Конструктор инициализации объекта Retrofit
    private NetworkService() {

        // Запросы несут пароли в параметрах URL, поэтому они не пишутся в лог
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, BASE_URL))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    // Функция первого вызова класса
    public static NetworkService getInstance() {
        if (mInstance == null) { //Проверка на наличие первого вызова
            mInstance = new NetworkService();
        }
        return mInstance;
    }

    //Функция дает свзять с БД
    public quest_API getJSONApi() {

        return mRetrofit.create(quest_API.class);
    }

}
