package torvenor.web.controllers

import java.nio.file.Files
import java.util.concurrent.{LinkedBlockingQueue, TimeUnit}
import play.api.libs.iteratee.{Concurrent, Iteratee}
import play.api.libs.json._
import play.api.mvc._
import play.api.test._
import play.api.test.Helpers._

/** Runs each test in an application with a workspace of its own, and sends it requests through its router. */
trait InApplication {
  val bob = Session(Map("user" -> "bob"))

  def inApplication[T](test: => T) = running(FakeApplication(additionalConfiguration =
    Map("torvenor.workspace" -> Files.createTempDirectory("workspace").toString)))(test)

  /** The answer to a request, once it is complete. */
  def send(method: String, path: String, body: JsValue = JsNull, session: Session = Session()) = {
    val result = route(FakeRequest(method, path).withJsonBody(body).withSession(session.data.toSeq: _*)).get
    await(result)
    result
  }

  def signup(user: String, password: String) = send("POST", "/api/auth/signup", Json.obj("user" -> user, "password" -> password))

  /** The socket's answer to opening: a refusal, or the function that drives it. */
  def open(path: String, session: Session) = {
    val request = FakeRequest("GET", path).withSession(session.data.toSeq: _*)
    await(play.api.Play.current.global.onRouteRequest(request).get.asInstanceOf[WebSocket[JsValue, JsValue]].f(request))
  }

  /** A member of the socket at `path`: the channel it sends on and the queue of what it gets. */
  def member(path: String) = {
    val (in, channel) = Concurrent.broadcast[JsValue]
    val received = new LinkedBlockingQueue[JsValue]
    open(path, bob).right.get(in, Iteratee.foreach[JsValue](received.put)(play.api.libs.concurrent.Execution.defaultContext))
    (channel, received)
  }

  def next(received: LinkedBlockingQueue[JsValue], seconds: Int = 5) = received.poll(seconds, TimeUnit.SECONDS)
}
