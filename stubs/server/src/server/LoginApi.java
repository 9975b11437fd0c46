/* Stand-in backend (see StubServer): the routes of this area of the app. */
package server;

public class LoginApi implements StubServer.Area {
    @Override
    public void register(StubServer s) {
    }
}
