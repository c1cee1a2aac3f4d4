/*
 * Serves a user's projects, which are folders inside the user's folder, through JSON actions and
 * JSON sockets. Every action and socket first checks that the session's user is the user named in
 * the path. Creating or deleting a project pushes the new list into a broadcast channel keyed by
 * the user's folder, and backstage sockets listen on that channel. Session sockets share a channel
 * keyed by the project's folder.
 */
package torvenor.web.controllers

import java.io.File
import java.net.URLDecoder
import scala.collection.concurrent.TrieMap
import scala.concurrent.Future
import play.api.libs.concurrent.Execution.Implicits.defaultContext
import play.api.libs.iteratee.{Concurrent, Enumerator, Iteratee}
import play.api.libs.json._
import play.api.mvc._
import Authentication.{folder, userFolder}

object Projects extends Controller {

  /**
   * If the session has no user, `get` gives None, so the check fails.
   */
  private def owner(request: RequestHeader, user: String) = request.session.get("user") == Some(user)

  /** An action for the owner of `user`'s projects alone. */
  private def OwnerAction(user: String)(f: Request[AnyContent] => Result) = Action { request =>
    if (owner(request, user)) f(request) else Forbidden(Json.obj("error" -> "not your projects"))
  }

  /** A socket of JSON messages for the owner of `user`'s projects alone. */
  private def OwnerSocket(user: String)(socket: => (Iteratee[JsValue, _], Enumerator[JsValue])) =
    WebSocket.tryAccept[JsValue] { request =>
      // The socket argument is by-name, so a refused request never creates a channel.
      Future.successful(if (owner(request, user)) Right(socket) else Left(Forbidden))
    }

  /** The broadcast of a user's backstage or of one project's session, by folder. */
  private val channels = TrieMap[File, (Enumerator[JsValue], Concurrent.Channel[JsValue])]()
  /**
   * The first request for a folder creates its broadcast, and every later request for the same
   * path gets that same pair.
   */
  private def channel(folder: File) = channels.getOrElseUpdate(folder, Concurrent.broadcast[JsValue])

  private def project(user: String, name: String) = folder(userFolder(user), name)

  /**
   * `listFiles` gives null for a missing folder, and `Option` turns that into an empty list. The
   * ".hash" file is not a directory, so it is filtered out. A folder named "a%2Fb" is listed as
   * "a/b".
   */
  private def list(user: String) = Json.toJson(Option(userFolder(user).listFiles).toSeq.flatten
    .filter(_.isDirectory).map(f => URLDecoder.decode(f.getName, "UTF-8")).sorted)

  private def changed(user: String) = channel(userFolder(user))._2.push(list(user))

  /**
   * Returns paths relative to the project, joined by "/", such as "src/A.scala", using the names
   * as they are stored on disk.
   */
  private def files(dir: File, path: String): Seq[String] = dir.listFiles.toSeq.flatMap { f =>
    if (f.isDirectory) files(f, path + f.getName + "/") else Seq(path + f.getName)
  }

  /**
   * Deletes the children first, because a folder that still has contents is not deleted.
   */
  private def remove(file: File) {
    Option(file.listFiles).toSeq.flatten.foreach(remove)
    file.delete()
  }

  private val noProject = NotFound(Json.obj("error" -> "no such project"))

  def index(user: String) = OwnerAction(user)(_ => Ok(list(user)))

  def put(user: String) = OwnerAction(user) { request =>
    // A body that is missing, that has no "name" field, or whose name is "" all end up as None and
    // get a 400.
    request.body.asJson.flatMap(json => (json \ "name").asOpt[String]).filter(_.nonEmpty) match {
      case None => BadRequest(Json.obj("error" -> "name is required"))
      case Some(name) if !project(user, name).mkdir() => Conflict(Json.obj("error" -> "project exists"))
      // The new list is pushed before the response is returned, so backstage listeners get it
      // along with the 201.
      case Some(name) => changed(user); Created(Json.obj("name" -> name))
    }
  }

  def fileBrowser(user: String, name: String) = OwnerAction(user) { _ =>
    val dir = project(user, name)
    if (dir.isDirectory) Ok(Json.toJson(files(dir, "").sorted)) else noProject
  }

  def delete(user: String, name: String) = OwnerAction(user) { _ =>
    val dir = project(user, name)
    if (!dir.isDirectory) noProject else { remove(dir); changed(user); NoContent }
  }

  /** Each message of a member reaches every member of the same project's session. */
  def session(user: String, name: String) = OwnerSocket(user) {
    // Whatever a member sends is pushed into the shared channel, and every member reads from that
    // channel, the sender included.
    val (out, in) = channel(project(user, name))
    (Iteratee.foreach[JsValue](in.push), out)
  }

  /** The user's project list on opening, then again after each change. */
  def backstageSession(user: String) = OwnerSocket(user) {
    (Iteratee.ignore[JsValue], Enumerator(list(user)) >>> channel(userFolder(user))._1)
  }
}
