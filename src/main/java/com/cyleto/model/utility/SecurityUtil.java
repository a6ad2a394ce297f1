/*
 * Gathers security helpers: printing each network interface's hardware address, bcrypt hashing and
 * checking of passwords, and checking the stored JWT token. validateJwt reads the token through
 * the generic service and turns every exception into a false result.
 */
package com.cyleto.model.utility;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.security.SignatureException;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.mindrot.jbcrypt.BCrypt;

public class SecurityUtil {

    public static void printMacAdress() throws SocketException {
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            System.out.println("Interface name : "+networkInterface.getName());
            // getHardwareAddress can return null, for example for an interface without an address;
            // those interfaces print a notice instead.
            byte[] hardwareAddress = networkInterface.getHardwareAddress();

            if(hardwareAddress!=null){
                StringBuilder mac=new StringBuilder();
                for (int i=0;i< hardwareAddress.length;i++){
                    // Each byte prints as two uppercase hex digits with a hyphen after all but the
                    // last, so a six-byte address gives six groups and five hyphens.
                    mac.append(String.format("%02X%s", hardwareAddress[i], (i < hardwareAddress.length - 1) ? "-" : ""));
                }
                System.out.println(mac);
            }else System.out.println("no mac address found");
        }
    }

    public static String hashPassword(String password){
        System.out.println(BCrypt.hashpw("tester",BCrypt.gensalt()));
            System.out.println("cgeck: "+BCrypt.checkpw(password,BCrypt.hashpw("tester",BCrypt.gensalt())));
            // gensalt makes a new random salt per call, so the same password hashes to a different
            // string each time; compare with verifyPassword, not by string equality.
            return BCrypt.hashpw(password,BCrypt.gensalt());
    }
    public static Boolean verifyPassword(String password, String hashedPwd){
        // checkpw reads the salt stored inside hashedPwd and rehashes password with it before
        // comparing.
        return BCrypt.checkpw(password,hashedPwd);
    }

    public static Boolean validateJwt(){
        try {
            String jwt;
            jwt = ServiceUtil.getGenericServiceImpl().getJwtToken();
            if (jwt != null) {
                // parseClaimsJws checks the signature and expiry and throws on failure, so
                // reaching the return means the token verified.
                Claims body = Jwts.parser()
                        .setSigningKey("YOUR_JWT_SIGNING_KEY")
                        .parseClaimsJws(jwt)
                        .getBody();
                System.out.println(body.getSubject());
                return true;
            }else System.out.println("Jwt token is null");
        }catch (ExpiredJwtException expiredJwtException){
            System.out.println("token expired.........");
        }catch (SignatureException signatureException){
            System.out.println("signature exception");
        }catch (MalformedJwtException malformedJwtException){
            System.out.println("malformedJwtException exception");
        } catch (Exception e){
            System.out.println("jwt generic exception");
        }

        return false;
    }
}
