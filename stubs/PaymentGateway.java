package stubs;

/*
 * Stand-in for the online payment gateway, a billing service that is not rebuilt here. Backend
 * serves it at /payment on the gateway's host. It answers unpaid to every payment unless a test's
 * own call, setPaid(true), has set it to answer paid.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class PaymentGateway implements HttpHandler {
    private static volatile boolean paid;

    public static void setPaid(boolean paid) {
        PaymentGateway.paid = paid;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Backend.form(exchange);
        Backend.reply(exchange, paid ? "success" : "Payment failed: the payment was not completed");
    }
}
