/*
 * Tests signup, login, session validation and logout, each in a fresh workspace.
 */
package torvenor.web.controllers

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.mvc.EssentialAction
import play.api.test.FakeRequest
import play.api.test.Helpers._

class AuthenticationTest extends InApplication {

  @Test def signupThenValidateSessionThenLogout() = inApplication {
    // Calls the validation action directly, not through the router, so that any session can be
    // passed in.
    val validateSession = new ref.ReverseAuthentication().validateSession().handler.asInstanceOf[EssentialAction]
    def validate(session: play.api.mvc.Session) = call(validateSession, FakeRequest().withSession(session.data.toSeq: _*))
    val signedUp = signup("bob", "pw")
    assertEquals(Json.obj("user" -> "bob"), contentAsJson(signedUp))
    assertEquals(Json.obj("user" -> "bob"), contentAsJson(validate(session(signedUp))))
    // Logout answers with a new, empty session, so validating with it gives 401.
    assertEquals(UNAUTHORIZED, status(validate(session(send("GET", "/api/auth/logout", session = bob)))))
  }

  @Test def loginNeedsTheRightPasswordAndSignupAUserNameNotTaken() = inApplication {
    def login(password: String) = send("POST", "/api/auth/login", Json.obj("user" -> "bob", "password" -> password))
    // Before signup there is no hash file, so even the right password is refused.
    assertEquals(UNAUTHORIZED, status(login("pw")))
    signup("bob", "pw")
    assertEquals(UNAUTHORIZED, status(login("wrong")))
    assertEquals(Some("bob"), session(login("pw")).get("user"))
    assertEquals(CONFLICT, status(signup("bob", "other")))
    // An empty password fails the credential check before any folder is made.
    assertEquals(BAD_REQUEST, status(signup("carol", "")))
  }
}
