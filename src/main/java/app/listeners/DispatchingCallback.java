package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.activity.MediaFilesActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.ScanQRActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import analytics.EventLogger;
import crash.DeferredAnalytics;
import encoding.EncodeException;
import encoding.Encoder;
import json.JsonEncoder;
import logging.TransportLog;
import requests.BatchRequest;
import requests.LogResult;
import requests.LogResultReader;
import result.ResultCallback;
import result.ResultData;
import transport.TransportBackend;

/**
 * Универсальный обработчик обратных вызовов, реализующий несколько интерфейсов.
 * <p>
 * Поведение выбирается по полю {@code kind}, заданному конструктором.
 */
public final class DispatchingCallback implements TabLayoutMediator.TabConfigurationStrategy, ResultCallback,
        SQLiteEventStore.Function, EventLogger, Continuation, DecodeCallback {
    /**
     * Вид обработчика.
     * <p>Возможные значения:
     * <ul>
     *     <li>0 - {@link MediaFilesActivity}</li>
     *     <li>1 - {@link PlayListActivity}</li>
     *     <li>2 - {@link ScanQRActivity}</li>
     *     <li>3 - отправка запроса через {@link TransportBackend}</li>
     *     <li>5 - выполнение SQL-выражения</li>
     *     <li>6 - пересылка событий в {@link DeferredAnalytics}</li>
     *     <li>7 - сигнал {@link CountDownLatch}</li>
     * </ul>
     */
    public final int kind;

    /**
     * Объект, с которым работает обработчик; его тип зависит от {@code kind}.
     */
    public final Object target;

    /**
     * @param elArchivoActual Бэкенд, через который отправляется запрос.
     */
    public DispatchingCallback(TransportBackend elArchivoActual) {
        // Each constructor fixes kind, and every method casts target to the matching type, so
        // calling a method meant for another kind fails with ClassCastException.
        kind = 3;
        target = elArchivoActual;
    }

    /**
     * @param elArchivoActual Активность MediaFilesActivity.
     */
    public DispatchingCallback(MediaFilesActivity elArchivoActual) {
        kind = 0;
        target = elArchivoActual;
    }

    /**
     * @param elArchivoActual Активность PlayListActivity, получающая результат.
     */
    public DispatchingCallback(PlayListActivity elArchivoActual) {
        kind = 1;
        target = elArchivoActual;
    }

    /**
     * @param elArchivoActual Активность ScanQRActivity.
     */
    public DispatchingCallback(ScanQRActivity elArchivoActual) {
        kind = 2;
        target = elArchivoActual;
    }

    /**
     * @param elArchivoActual SQL-выражение для выполнения.
     */
    public DispatchingCallback(String elArchivoActual) {
        kind = 5;
        target = elArchivoActual;
    }

    /**
     * @param elArchivoActual CountDownLatch для сигнализации о завершении задачи.
     */
    public DispatchingCallback(CountDownLatch elArchivoActual) {
        kind = 7;
        target = elArchivoActual;
    }

    /**
     * @param elArchivoActual Получатель пересылаемых событий.
     */
    public DispatchingCallback(DeferredAnalytics elArchivoActual) {
        kind = 6;
        target = elArchivoActual;
    }

    /**
     * Для {@code kind = 3} отправляет запрос на сервер и возвращает ответ,
     * иначе выполняет SQL-выражение на переданной базе данных.
     * <p>
     * @param value Запрос {@link TransportBackend.Request} либо {@link SQLiteDatabase}.
     * @return Ответ сервера или null.
     */
    @Override
    public Object apply(Object value) {
        // Only kind 3 sends a request. Every other kind falls into the SQL branch, so it must hold
        // a String in target and receive a SQLiteDatabase as value.
        try {
            switch (kind) {
                case 3: {
                    TransportBackend elArchivoActual3 = (TransportBackend) target;
                    TransportBackend.Request token3 = (TransportBackend.Request) value;
                    TransportLog.debug("CctTransportBackend", "Making request to: %s", token3.url);
                    HttpURLConnection elArchivoActual4 = (HttpURLConnection) token3.url.openConnection();
                    // 30000 ms gives a 30 s connect limit. The read limit comes from the backend.
                    elArchivoActual4.setConnectTimeout(30000);
                    elArchivoActual4.setReadTimeout(elArchivoActual3.readTimeout);
                    elArchivoActual4.setDoOutput(true);
                    // Redirects are not followed, so 301, 302 and 307 reach the branch below, and
                    // the caller gets the new address instead.
                    elArchivoActual4.setInstanceFollowRedirects(false);
                    elArchivoActual4.setRequestMethod("POST");
                    elArchivoActual4.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    elArchivoActual4.setRequestProperty("Content-Encoding", "gzip");
                    elArchivoActual4.setRequestProperty("Content-Type", "application/json");
                    elArchivoActual4.setRequestProperty("Accept-Encoding", "gzip");
                    String elArchivoActual5 = token3.apiKey;
                    // The key header is sent only when a key is set.
                    if (elArchivoActual5 != null) {
                        elArchivoActual4.setRequestProperty("X-Goog-Api-Key", elArchivoActual5);
                    }

                    // Тело запроса сжимается gzip и кодируется в JSON
                    try (OutputStream elArchivoActual8 = elArchivoActual4.getOutputStream();
                         OutputStream elArchivoActual9 = new GZIPOutputStream(elArchivoActual8)) {
                        Encoder elArchivoActual10 = elArchivoActual3.encoder;
                        BatchRequest elArchivoActual11 = token3.body;
                        BufferedWriter elArchivoActual6 = new BufferedWriter(new OutputStreamWriter(elArchivoActual9));
                        ((JsonEncoder) elArchivoActual10).encode(elArchivoActual11, elArchivoActual6);
                    } catch (ConnectException | UnknownHostException e) {
                        // ConnectException and UnknownHostException are both IOExceptions, so this
                        // catch has to stay ahead of the IOException one. Each failure returns a
                        // local status with no redirect and zero wait.
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodeException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.Response(400, null, 0L);
                    }

                    // Closing the gzip stream above writes its trailer, so the response code is
                    // read only after the whole body has been sent.
                    int elArchivoActual7 = elArchivoActual4.getResponseCode();
                    TransportLog.info("CctTransportBackend", "Status Code: " + elArchivoActual7);
                    TransportLog.info("CctTransportBackend", "Content-Type: " + elArchivoActual4.getHeaderField("Content-Type"));
                    TransportLog.info("CctTransportBackend", "Content-Encoding: " + elArchivoActual4.getHeaderField("Content-Encoding"));
                    if (elArchivoActual7 != 302 && elArchivoActual7 != 301 && elArchivoActual7 != 307) {
                        // Any code other than 200 and the three redirects is returned as is, with
                        // the body unread and zero wait.
                        if (elArchivoActual7 != 200) {
                            return new TransportBackend.Response(elArchivoActual7, null, 0L);
                        }

                        // The body is inflated only when the server reports exactly "gzip". Any
                        // other encoding is parsed as it arrives.
                        try (InputStream elArchivoActual14 = elArchivoActual4.getInputStream();
                             InputStream elArchivoActual16 = "gzip".equals(elArchivoActual4.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(elArchivoActual14)
                                     : elArchivoActual14) {
                            // On 200 the only value kept from the body is waitMillis, and no
                            // redirect address is set.
                            long waitMillis = ((LogResult) LogResultReader.read(
                                    new BufferedReader(new InputStreamReader(elArchivoActual16)))).waitMillis;
                            return new TransportBackend.Response(elArchivoActual7, null, waitMillis);
                        }
                    } else {
                        // Перенаправление: новый адрес берётся из заголовка Location
                        String elArchivoActual17 = elArchivoActual4.getHeaderField("Location");
                        // Without a Location header, new URL(null) throws MalformedURLException,
                        // which leaves through the outer catch.
                        return new TransportBackend.Response(elArchivoActual7, new URL(elArchivoActual17), 0L);
                    }
                }
                default: {
                    String statement = (String) target;
                    SQLiteDatabase database = (SQLiteDatabase) value;
                    // The given statement runs first and the prune second, so a row that reaches
                    // 16 attempts through that statement is deleted in the same call.
                    database.compileStatement(statement).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Подписывает вкладку {@link MediaFilesActivity}: 0 - фото, 1 - видео.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        MediaFilesActivity activity = (MediaFilesActivity) target;
        tab.setText(activity.getString(position == 0 ? R.string.photos : R.string.videos));
    }

    /**
     * Возвращает текст распознанного кода из {@link ScanQRActivity} и закрывает её.
     * Сканер вызывает этот метод в рабочем потоке.
     */
    @Override
    public void onDecoded(Result result) {
        ScanQRActivity activity = (ScanQRActivity) target;
        activity.runOnUiThread(() -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("text", result.getText()));
            activity.finish();
        });
    }

    /**
     * Принимает результат сканирования и подставляет полученный текст в {@link PlayListActivity}.
     * <p>
     * @param value Результат запущенной активности.
     */
    @Override
    public void onResult(Object value) {
        PlayListActivity activity = (PlayListActivity) target;
        ResultData token = (ResultData) value;
        // Any other result code, such as a cancelled scan, leaves the input field as it was.
        if (token.resultCode == Activity.RESULT_OK) {
            String scanned = token.data.getStringExtra("text");
            activity.et_url.setText(scanned);
        }
    }

    /**
     * Сигнализирует о завершении задачи через {@link CountDownLatch}.
     * <p>
     * @param value Завершённая задача (не используется).
     * @return Всегда null.
     */
    @Override
    public Object then(Task value) {
        CountDownLatch elArchivoActual = (CountDownLatch) target;
        // Each call counts down by one, so a latch created with count N releases its waiters after
        // N completions.
        elArchivoActual.countDown();
        return null;
    }

    /**
     * Пересылает событие получателю из {@link DeferredAnalytics}.
     * <p>
     * @param value Имя события.
     * @param bundle Параметры события.
     */
    @Override
    public void forwardEvent(String value, Bundle bundle) {
        DeferredAnalytics elArchivoActual = (DeferredAnalytics) target;
        elArchivoActual.eventLogger.forwardEvent(value, bundle);
    }

    /**
     * Пробрасывает исключение дальше, не объявляя его в сигнатуре.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
