// Stand-in for the app's SOAP web service (urn:DoctorName_wsdl) on the JDK's HTTP server: answers
// getsearch, get_popular_music and get_popular_artist from a song catalog (id, title, artist, site, duration, plays, description).
// Run: java stubs/soapservice/SongService.java port catalog
package soapservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class SongService {
    public static HttpServer start(int port, String catalog) throws IOException {
        List<String[]> songs = Files.readAllLines(Path.of(catalog)).stream()
                .map(line -> line.split("\t"))
                .sorted(Comparator.comparingInt((String[] song) -> -Integer.parseInt(song[5]))).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            String answer;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                        .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
                Element request = (Element) body.getElementsByTagName("*").item(0);
                String operation = request.getLocalName();
                String media = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
                answer = "<ns:" + operation + "Response xmlns:ns=\"urn:DoctorName_wsdl\"><return><![CDATA["
                        + answer(operation, request, songs, media) + "]]></return></ns:" + operation + "Response>";
            } catch (Exception e) {
                status = 500;
                answer = "<v:Fault><faultcode>v:Client</faultcode><faultstring>" + e + "</faultstring></v:Fault>";
            }
            byte[] bytes = ("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>" + answer
                    + "</v:Body></v:Envelope>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String answer(String operation, Element request, List<String[]> songs, String media) {
        switch (operation) {
            case "getsearch":
                String text = request.getElementsByTagName("Mac").item(0).getTextContent().toLowerCase();
                return json(songs.stream().filter(song -> (song[1] + "\n" + song[2] + "\n" + song[6])
                        .toLowerCase().contains(text)).collect(Collectors.toList()), "permalink_url", media);
            case "get_popular_music":
                return json(songs, "play_link", media);
            case "get_popular_artist":
                Map<String, Integer> plays = new LinkedHashMap<>();
                songs.forEach(song -> plays.merge(song[2], Integer.parseInt(song[5]), Integer::sum));
                return plays.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .map(Map.Entry::getKey).collect(Collectors.joining("##Hpf##"));
            default:
                throw new IllegalArgumentException("Unknown operation " + operation);
        }
    }

    static String json(List<String[]> songs, String linkName, String media) {
        return songs.stream().map(song -> String.format("{\"count\":\"%6$s\",\"sitename\":\"%4$s\",\"image\":\"%8$s%1$s.jpg\","
                + "\"title\":\"%2$s\",\"download\":\"%8$s%1$s.mp3\",\"browse\":\"%8$s%1$s.html\",\"duration\":\"%5$s\","
                + "\"description\":\"%7$s\",\"" + linkName + "\":\"%8$s%1$s.mp3?stream=1\"}", Stream.concat(Arrays.stream(song),
                Stream.of(media)).map(field -> field.replace("\\", "\\\\").replace("\"", "\\\"")).toArray())).collect(Collectors.joining(",", "[", "]"));
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Song service at http://localhost:" + server.getAddress().getPort() + "/service");
    }
}
