package torvenor.web.controllers

import java.io.File
import java.net.URLEncoder
import java.nio.file.Files
import org.mindrot.jbcrypt.BCrypt
import play.api.Play.current
import play.api.libs.json.Json
import play.api.mvc._

object Authentication extends Controller {

  /** The folder for `name` in `parent`: URL-encoded, "." too, so that any name stays one folder of it. */
  def folder(parent: File, name: String) = new File(parent, URLEncoder.encode(name, "UTF-8").replace(".", "%2E"))

  /** A user's folder in the workspace: the password hash and a folder for each project. */
  def userFolder(user: String) = folder(new File(current.configuration.getString("torvenor.workspace").get), user)

  // Folder names never begin with ".", so no project takes this name.
  private def hashFile(user: String) = new File(userFolder(user), ".hash")

  private def withCredentials(request: Request[AnyContent])(f: (String, String) => Result) =
    request.body.asJson.map(json => ((json \ "user").asOpt[String], (json \ "password").asOpt[String])) match {
      case Some((Some(user), Some(password))) if user.nonEmpty && password.nonEmpty => f(user, password)
      case _ => BadRequest(Json.obj("error" -> "user and password are required"))
    }

  private def loggedIn(user: String) = Ok(Json.obj("user" -> user)).withSession("user" -> user)

  def signup() = Action { request =>
    withCredentials(request) { (user, password) =>
      if (!userFolder(user).mkdirs()) Conflict(Json.obj("error" -> "user exists"))
      else {
        Files.write(hashFile(user).toPath, BCrypt.hashpw(password, BCrypt.gensalt()).getBytes("UTF-8"))
        loggedIn(user)
      }
    }
  }

  def login() = Action { request =>
    withCredentials(request) { (user, password) =>
      val hash = hashFile(user)
      if (hash.isFile && BCrypt.checkpw(password, new String(Files.readAllBytes(hash.toPath), "UTF-8"))) loggedIn(user)
      else Unauthorized(Json.obj("error" -> "wrong user or password"))
    }
  }

  def logout() = Action { Ok.withNewSession }

  def validateSession() = Action { request =>
    request.session.get("user").fold(Unauthorized(Json.obj("error" -> "not logged in")))(user => Ok(Json.obj("user" -> user)))
  }
}
