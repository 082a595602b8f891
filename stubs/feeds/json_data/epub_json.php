{
  "Epubs": [
    {
      "download_id": "801",
      "epub_name": "Accounting Standards at a Glance",
      "epub_description": "Short notes on AS 1, AS 2 and AS 6 for CPT and IPCC students.",
      "epub_download_url": "http://www.renvaren.com/epub/get.php?file=accounts.epub"
    },
    {
      "download_id": "802",
      "epub_name": "Company Law Quick Notes",
      "epub_description": "Formation of companies, meetings and resolutions for CA Final.",
      "epub_download_url": "http://www.renvaren.com/epub/get.php?file=law.epub"
    }
  ]
}
