/*
 * Drives the project routes and sockets as "bob" through the router. It checks creation, listing,
 * browsing, deletion, owner checks, and what the sockets broadcast.
 */
package torvenor.web.controllers

import java.io.File
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.mvc.Session
import play.api.test.Helpers._

class ProjectsTest extends InApplication {

  def put(name: String) = send("PUT", "/api/projects/bob", Json.obj("name" -> name), bob)
  def list() = contentAsJson(send("GET", "/api/projects/bob", session = bob))

  @Test def createListBrowseAndDelete() = inApplication {
    signup("bob", "pw")
    // "a/b" and ".." are accepted because each name is encoded into a single folder name.
    for (name <- Seq("demo", "a/b", "..")) assertEquals(CREATED, status(put(name)))
    assertEquals(CONFLICT, status(put("demo")))
    assertEquals(BAD_REQUEST, status(send("PUT", "/api/projects/bob", Json.obj(), bob)))
    // Names are listed decoded and sorted: ".." comes before "a/b", which comes before "demo".
    assertEquals(Json.arr("..", "a/b", "demo"), list())
    val demo = Authentication.folder(Authentication.userFolder("bob"), "demo")
    new File(demo, "src").mkdir()
    for (file <- Seq("README", "src/A.scala")) new File(demo, file).createNewFile()
    assertEquals(Json.arr("README", "src/A.scala"), contentAsJson(send("GET", "/api/projects/bob/demo/files", session = bob)))
    // "a%2Fb" is decoded only after routing, so this deletes the project "a/b".
    assertEquals(NO_CONTENT, status(send("DELETE", "/api/projects/bob/a%2Fb", session = bob)))
    assertEquals(NOT_FOUND, status(send("DELETE", "/api/projects/bob/a%2Fb", session = bob)))
    assertEquals(NOT_FOUND, status(send("GET", "/api/projects/bob/a%2Fb/files", session = bob)))
    assertEquals(Json.arr("..", "demo"), list())
  }

  @Test def onlyTheOwnerReachesProjectsAndSockets() = inApplication {
    val alice = Session(Map("user" -> "alice"))
    // Alice's session fails the owner check on every route, whether or not the project exists.
    for ((method, path) <- Seq("GET" -> "", "PUT" -> "", "GET" -> "/demo/files", "DELETE" -> "/demo"))
      assertEquals(FORBIDDEN, status(send(method, "/api/projects/bob" + path, Json.obj("name" -> "x"), alice)))
    for (path <- Seq("/backstage", "/demo/session"))
      assertEquals(FORBIDDEN, open("/api/projects/bob" + path, alice).left.get.header.status)
  }

  @Test def sessionMessagesReachEveryMemberOfTheSameProject() = inApplication {
    val (sender, toSender) = member("/api/projects/bob/demo/session")
    val (_, toMember) = member("/api/projects/bob/demo/session")
    val (_, toOtherProject) = member("/api/projects/bob/other/session")
    sender.push(Json.obj("hello" -> 1))
    // The sender is also a member of its channel, so it receives its own message.
    assertEquals(Json.obj("hello" -> 1), next(toSender))
    assertEquals(Json.obj("hello" -> 1), next(toMember))
    // The other project has a channel of its own, so it gets nothing within one second.
    assertNull(next(toOtherProject, 1))
  }

  @Test def backstageSendsTheListOnOpeningAndAfterEachChange() = inApplication {
    signup("bob", "pw")
    val (_, lists) = member("/api/projects/bob/backstage")
    // Signup leaves only the ".hash" file in bob's folder, so the list sent on opening is empty.
    assertEquals(Json.arr(), next(lists))
    put("demo")
    assertEquals(Json.arr("demo"), next(lists))
    send("DELETE", "/api/projects/bob/demo", session = bob)
    assertEquals(Json.arr(), next(lists))
  }
}
